#!/usr/bin/env python3
"""Keeps app/excluded-sources.txt true: compiles the app, adds every file with a compile error to the
list's last section ("Does not compile yet"), and repeats until the build compiles.
Usage (from the project root, after one online build): python3 tools/update-excluded.py [--try-all]
  --try-all: first empty that section (bring every file back), then prune: run it when a part lands."""
import re, subprocess, sys, os
MARK = "# Does not compile yet (missing classes, members or resources); parts shrink this list."
lst = "app/excluded-sources.txt"
def read():
    head, files, inside = [], [], False
    for l in open(lst):
        if l.rstrip("\n") == MARK: inside = True; continue
        (files if inside else head).append(l.rstrip("\n"))
    return head, [f for f in files if f.strip()]
def write(head, files):
    with open(lst, "w") as f:
        f.write("\n".join(head).rstrip("\n") + "\n" + MARK + "\n")
        for x in sorted(set(files)): f.write(x + "\n")
head, files = read()
if "--try-all" in sys.argv: files = []
keep = [f for f in files if not f.startswith("!")]
write(head, keep)
rnd = 0
while True:
    rnd += 1
    r = subprocess.run(["mvn", "-B", "-o", "-pl", "app", "-am", "compile"], capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set()
    for line in out.splitlines():
        if "ERROR" not in line: continue
        for m in re.finditer(r"selected-sources/([^\s:\[]+\.(?:java|kt))", line):
            bad.add(m.group(1))
    # javac may name files only in messages like 'file ... not found'; kotlin too
    print(f"round {rnd}: rc={r.returncode} files with errors: {len(bad)}", flush=True)
    if r.returncode == 0: break
    if not bad:
        open("/tmp/fixpoint-last.log", "w").write(out)
        print("build fails with no file named; see /tmp/fixpoint-last.log"); sys.exit(1)
    head, files = read()
    write(head, files + sorted(bad))
head, files = read()
print(f"done: {len(files)} files in the 'does not compile yet' section")
