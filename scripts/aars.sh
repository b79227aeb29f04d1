#!/usr/bin/env bash
# Run by the build (generate-sources): Maven puts no AAR on a class path, so this unpacks the AARs
# that dependency:copy-dependencies left in target/aar, puts their classes into target/classes
# (test-only ones into target/test-classes), and runs Debian's aapt once to make R for the app and
# every library package, and the resource APK (with the assets) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"

res=()
packages=()
for dir in main test; do
  for aar in "$t/aar/$dir"/*.aar; do
    name=$(basename "$aar" .aar)
    # test holds every scope: only the AARs that main lacks are test-only
    [ "$dir" = test ] && [ -f "$t/aar/main/$name.aar" ] && continue
    out="$t/aar/x/$name"
    rm -rf "$out" && mkdir -p "$out" && unzip -qo "$aar" -d "$out"
    classes=$t/classes
    [ "$dir" = test ] && classes=$t/test-classes
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$classes" -x 'META-INF/*'
    [ "$dir" = test ] && continue
    if [ -n "$(ls -A "$out/res" 2>/dev/null)" ]; then
      case "$name" in
        *design|*appcompat-v7) res=(-S "$out/res" "${res[@]}") ;;
        *) res+=(-S "$out/res") ;;
      esac
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
