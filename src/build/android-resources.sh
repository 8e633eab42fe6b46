#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (env: BASEDIR TARGET APP_PACKAGE AAPT FRAMEWORK_RES):
# unpacks the AARs that maven-dependency-plugin copied (their jars into target/classes, test-only
# ones into target/test-classes), runs aapt (resources.ap_ and R.java for the app and every library
# with resources) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$BASEDIR"
AAR_FILES="$TARGET/aar-files"; AAR="$TARGET/aar"; OUT="$TARGET/android"; R_DIR="$TARGET/generated-sources/r"
CLASSES="$TARGET/classes"; TEST_CLASSES="$TARGET/test-classes"
mkdir -p "$AAR" "$OUT" "$R_DIR" "$CLASSES" "$TEST_CLASSES/com/android/tools"

extract() { # zip $1 into directory $2 (unzip is faster than a JVM per archive)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

unpack() { # AAR $1: unpack, then its jars into class directory $2
  local aar="$1" classes_dir="$2" dir="$AAR/$(basename "$1" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    extract "$aar" "$dir"
    # aapt2-only forms that aapt v1 rejects, rewritten: <id name="x"/> as an item, a format on an
    # android: attribute in declare-styleable dropped, "@id/x" declared further down as "@+id/x".
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then extract "$jar" "$classes_dir"; fi
  done
  rm -f "$classes_dir/META-INF/MANIFEST.MF"
}

RES_ARGS=(); PACKAGES=()
for aar in "$AAR_FILES"/main/*.aar; do
  unpack "$aar" "$CLASSES"
  dir="$AAR/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then   # a library with resources
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$AAR_FILES"/test/*.aar; do
  if [ -f "$aar" ]; then unpack "$aar" "$TEST_CLASSES"; fi
done

ASSETS=(); if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
APK="$OUT/resources.ap_"
if [ -f "$APK" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml "${ASSETS[@]:1}" \
      "$AAR_FILES/main" "$0" -newer "$APK" | head -1)" ]; then
  echo "resources.ap_ is up to date"
else
  EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
  rm -rf "$R_DIR"; mkdir -p "$R_DIR"
  set -x
  "$AAPT" package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK_RES" \
    -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
    --extra-packages "$EXTRA" \
    -J "$R_DIR" \
    -F "$APK"
  { set +x; } 2>/dev/null
fi

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS
