#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR of the dependency graph into target/aar-files/{main,test}/.
#  1. unpacks each main AAR into target/aars/<name>/ (classes.jar, libs/, res/, AndroidManifest.xml, R.txt)
#     and its classes into target/classes (so javac and surefire see them);
#     unpacks the test AARs' classes (androidx.test:monitor ...) into target/test-classes;
#  2. runs aapt over src/main/res + every AAR's res/: R.java for the app package and for each
#     library package (--extra-packages), and the resource apk that Robolectric reads.
# usage: android-prepare.sh <basedir> <target dir> <framework-res.apk>
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK=$3
AARFILES=$TARGET/aar-files; AARS=$TARGET/aars
CLASSES=$TARGET/classes; TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/r; APK=$TARGET/resources.ap_

command -v aapt  >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# ---- 1. unpack ----
rm -rf "$AARS"; mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES"
unz() {   # unzip; exit code 11 (an include pattern matched nothing) is fine, "caution:" lines are dropped
  unzip -qq -o "$@" 2> >(grep -v '^caution:' >&2) || [ $? -eq 11 ]
}
extract_classes() {   # <unpacked aar dir> <dest>
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$jar" ]; then unz "$jar" -x 'META-INF/*' -d "$2"; fi
  done
  return 0
}
for aar in "$AARFILES"/main/*.aar; do
  [ -e "$aar" ] || continue
  d=$AARS/$(basename "$aar" .aar); mkdir -p "$d"
  unz "$aar" -x 'jni/*' 'aapt/*' 'lint.jar' -d "$d"
  extract_classes "$d" "$CLASSES"
done
for aar in "$AARFILES"/test/*.aar; do
  [ -e "$aar" ] || continue
  d=$AARS/test/$(basename "$aar" .aar); mkdir -p "$d"
  unz "$aar" 'classes.jar' 'libs/*' -d "$d"
  extract_classes "$d" "$TEST_CLASSES"
done

# ---- 2. aapt ----
res_args=(-S "$BASEDIR/src/main/res")     # leftmost -S wins on conflicts: the app overrides libraries
pkgs=()
[ -d "$BASEDIR/stubs/res" ] && { res_args+=(-S "$BASEDIR/stubs/res"); pkgs+=(com.chad.library com.android.tu.loadingdialog); }   # resources of stand-in libraries, R of those that read their own
for d in $(ls -d "$AARS"/*/ | sort); do
  d=${d%/}
  [ "$(basename "$d")" = test ] && continue
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library whose R.txt is empty or absent has no R class to generate
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m \
  --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -A "$BASEDIR/src/main/assets" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$APK"
echo "android-prepare: $(ls "$AARFILES"/main/*.aar | wc -l) main AARs, $(( ${#res_args[@]} / 2 )) res dirs, R.java for $(find "$GEN" -name R.java | wc -l) packages -> $APK"
