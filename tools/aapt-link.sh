#!/usr/bin/env bash
# Links the app's resources with aapt2 against Debian's framework-res.apk: src/main/res over the
# AARs' res (the app's win), giving target/aapt/resources.ap_ (Robolectric's resource apk) and the
# R classes in target/generated-sources/r: the full R of the manifest's package, and for every
# other package (app/r-packages.txt and the AARs' packages) a thin R whose nested classes extend it.
# Usage: aapt-link.sh APP_DIR (the app module; the project root is its parent)
set -euo pipefail
app=$(cd "$1" && pwd)
top=$(dirname "$app")
target=$app/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$top/src/main/AndroidManifest.xml
aars=$top/android-libs/target/aars
out=$target/generated-sources/r
mkdir -p "$target/aapt/compiled" "$out"

compile_dir() { # compiled zip for a res folder, cached for the AARs' (they don't change)
  local dir=$1 zip=$2
  if [ ! -f "$zip" ] || [ "$3" = always ]; then
    rm -f "$zip"
    aapt2 compile --dir "$dir" -o "$zip"
  fi
}

overlays=()
mapfile -t libres < <(tac "$aars/res-dirs.txt")   # dependencies first, dependants last
for dir in "${libres[@]}"; do
  zip=$target/aapt/compiled/$(basename "$(dirname "$dir")").zip
  compile_dir "$dir" "$zip" cached
  overlays+=(-R "$zip")
done
if [ -d "$top/src/main/res" ]; then
  compile_dir "$top/src/main/res" "$target/aapt/compiled/app.zip" always
  overlays+=(-R "$target/aapt/compiled/app.zip")
fi
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")

rm -rf "$out" && mkdir -p "$out"
aapt2 link -I "$framework" --manifest "$manifest" --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 34 "${assets[@]}" "${overlays[@]}" \
  --java "$out" -o "$target/aapt/resources.ap_"

main=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
rfile=$out/${main//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$rfile"
classes=$(sed -n -E 's/.*public static class ([a-z_]+) \{.*/\1/p' "$rfile")
{ grep -v '^#' "$app/r-packages.txt"; cat "$aars/packages.txt"; } | sort -u | while read -r pkg; do
  [ -n "$pkg" ] && [ "$pkg" != "$main" ] || continue
  dir=$out/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends $main.R.$c {}"; done
    echo "}"
  } > "$dir/R.java"
done
