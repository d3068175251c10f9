#!/usr/bin/env bash
# The Android part of the Maven build, run at generate-sources (pom.xml):
#  1. unpacks each AAR that Maven copied (jetifying dagger-android-support), puts its classes into
#     the build's class folders and keeps its res/ (with the three rewrites aapt v1 needs) and assets;
#  2. lays the source trees: src/main/java less build/not-yet-built.txt (plus the files named in the
#     second argument), and stubs/libs; src/test/java less that list;
#  3. runs aapt: R classes for the app, the survey module and each AAR package, and the resource apk
#     that Robolectric loads (com/android/tools/test_config.properties).
# Usage: prepare.sh BUILD_DIR [EXTRA_FILES_COMMA_SEPARATED] [TEST_FILES_COMMA_SEPARATED]
# (TEST_FILES: test paths or parts of them to compile alone; all of src/test/java when empty.)
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
OUT=$1
EXTRA=${2:-}
TESTS=${3:-}
CACHE=${AAR_CACHE:-$HOME/.cache/education-aars}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
cd "$ROOT"
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$CACHE"

# 1. AARs -------------------------------------------------------------------------------------
unpack() { # aar-file -> cache dir (unpacked once, res fixed)
  local aar=$1 name dir tmp
  name=$(basename "$aar" .aar)
  dir=$CACHE/$name
  if [ ! -f "$dir/.done" ]; then
    tmp=$(mktemp -d "$CACHE/.tmp.XXXX")
    if [[ $name == dagger-android-support-* ]]; then
      java -cp "$OUT/jetifier/*" "$ROOT/build/Jetify.java" "$aar" "$tmp/jetified.aar"
      unzip -q -o "$tmp/jetified.aar" -d "$tmp/x"
    else
      unzip -q -o "$aar" -d "$tmp/x"
    fi
    if [ -d "$tmp/x/res" ]; then
      find "$tmp/x/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$tmp/x/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    rm -rf "$dir"; mv "$tmp/x" "$dir"; rmdir "$tmp" 2>/dev/null || rm -rf "$tmp"
    touch "$dir/.done"
  fi
  echo "$dir"
}
RES_ARGS=()
PKGS=()
mkdir -p "$OUT/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$OUT/assets/"
for aar in "$OUT"/aars-test/*.aar; do
  base=$(basename "$aar")
  dir=$(unpack "$aar")
  if [ -f "$OUT/aars/$base" ]; then target=$OUT/classes; else target=$OUT/test-classes; fi
  if [ ! -f "$target/.aar-$base" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null
    done
    touch "$target/.aar-$base"
  fi
  if [ "$target" = "$OUT/classes" ]; then
    [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$OUT/assets/"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -d "$dir/res" ] && PKGS+=("$pkg")
  fi
done

# 2. Sources ----------------------------------------------------------------------------------
rm -rf "$OUT/src-tree"; mkdir -p "$OUT/src-tree"
declare -A OUTSIDE=()
while IFS= read -r line; do
  line=${line%%#*}; line=${line//[[:space:]]/}
  [ -n "$line" ] && OUTSIDE[$line]=1
done < build/not-yet-built.txt
IFS=',' read -r -a EXTRAS <<< "$EXTRA"
for e in "${EXTRAS[@]}"; do
  e=${e//[[:space:]]/}; [ -z "$e" ] && continue
  if [ -d "$e" ]; then
    while IFS= read -r f; do unset 'OUTSIDE[$f]'; done < <(find "$e" -type f \( -name '*.java' -o -name '*.kt' \))
  else unset 'OUTSIDE[$e]'; fi
done
cp -rs "$ROOT/src/main/java/." "$OUT/src-tree/"
for f in "${!OUTSIDE[@]}"; do printf '%s\0' "$OUT/src-tree/${f#src/main/java/}"; done | xargs -0 rm -f
# Classes of an earlier run would stand in for files that are out now.
rm -rf "$OUT/classes/co/altaria" "$OUT/classes/com/jalmevio" "$OUT/classes/net/xpece" \
  "$OUT/test-classes/co/altaria" "$OUT/test-classes/com/jalmevio"
[ -d stubs/libs ] && cp -rs "$ROOT/stubs/libs/." "$OUT/src-tree/"
find "$OUT/src-tree" -type l ! \( -name '*.java' -o -name '*.kt' \) -delete
rm -rf "$OUT/test-tree"; mkdir -p "$OUT/test-tree"
IFS=',' read -r -a TEST_PATTERNS <<< "$TESTS"
if [ -d src/test/java ]; then
  while IFS= read -r f; do
    keep=${#TEST_PATTERNS[@]}; [ "$keep" = 0 ] && keep=1 || keep=0
    for t in "${TEST_PATTERNS[@]}"; do [[ $f == *"$t"* ]] && keep=1; done
    [ "$keep" = 1 ] && [ -z "${OUTSIDE[$f]:-}" ] || continue
    rel=${f#src/test/java/}
    mkdir -p "$OUT/test-tree/$(dirname "$rel")"
    ln -s "$ROOT/$f" "$OUT/test-tree/$rel"
  done < <(find src/test/java -type f \( -name '*.java' -o -name '*.kt' \))
fi

# 3. aapt -------------------------------------------------------------------------------------
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
EXTRA_PKGS=$(printf '%s\n' com.jalmevio.surveys "${PKGS[@]}" | grep -vx co.altaria.education | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -I "$FRAMEWORK" \
  -A "$OUT/assets" -J "$OUT/generated-sources/r" --extra-packages "$EXTRA_PKGS" \
  -F "$OUT/resources.ap_" 2>&1 | { grep -v -e 'nothing matches overlay file' -e '^$' >&2 || true; }
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=co.altaria.education
EOF
