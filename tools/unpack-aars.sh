#!/usr/bin/env bash
# Unpacks the AARs named in $1/aar-list.txt (Maven's resolution order): classes.jar and libs/*.jar
# into $1/classes, each AAR's folder under $1/aars/NNN-name/; writes $1/aars/res-dirs.txt (the
# res/ folders, in that order) and $1/aars/packages.txt (each AAR's manifest package).
set -euo pipefail
target=$1
list=$target/aar-list.txt
stamp=$target/aars/.stamp
sum=$(md5sum "$list" | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -d "$target/classes" ]; then
  exit 0
fi
rm -rf "$target/aars"
mkdir -p "$target/aars" "$target/classes"
: > "$target/aars/res-dirs.txt"
: > "$target/aars/packages.txt"
n=0
tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  n=$((n + 1))
  dir=$target/aars/$(printf '%03d' "$n")-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' || [ $? -eq 1 ]; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    echo "$dir/res" >> "$target/aars/res-dirs.txt"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && echo "$pkg" >> "$target/aars/packages.txt"
done
python3 "$(dirname "$0")/jetify.py" "$target/classes"
echo "$sum" > "$stamp"
