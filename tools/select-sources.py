#!/usr/bin/env python3
"""Links the sources of src/main/java that the build takes into one folder, which both kotlinc and
javac compile: every .java and .kt file less those that app/excluded-sources.txt names.
Usage: select-sources.py SRC_DIR EXCLUDED_LIST OUT_DIR
A line of the list is a path under SRC_DIR, a folder (all below it) or a glob; '#' starts a comment."""
import fnmatch, os, shutil, sys

src, listing, out = sys.argv[1:4]
patterns = []
for line in open(listing, encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        patterns.append(line.rstrip("/"))
exact = {p for p in patterns if not any(c in p for c in "*?[")}
globs = [p for p in patterns if p not in exact]


def excluded(rel):
    if rel in exact:
        return True
    parts = rel.split("/")
    if any("/".join(parts[:i]) in exact for i in range(1, len(parts))):
        return True
    return any(fnmatch.fnmatchcase(rel, g) for g in globs)


shutil.rmtree(out, ignore_errors=True)
taken = left = 0
for root, _, files in os.walk(src):
    for name in files:
        if not name.endswith((".java", ".kt")):
            continue
        path = os.path.join(root, name)
        rel = os.path.relpath(path, src).replace(os.sep, "/")
        if excluded(rel):
            left += 1
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        try:
            os.link(path, dest)
        except OSError:
            shutil.copy2(path, dest)
        taken += 1
print(f"select-sources: {taken} files taken, {left} left out by {listing}")
