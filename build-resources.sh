#!/usr/bin/env bash
# Builds the app's resources for Robolectric with Debian's aapt2:
#   build-resources.sh TARGET_DIR TEST_CLASSES_DIR
# src/main/res is compiled and linked with the manifest into TARGET_DIR/resources.apk. The ids of
# the committed R.java are handed to aapt2 as stable ids, so that class stays the app's R. The
# APK, manifest and assets reach Robolectric through com/android/tools/test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")" && pwd)
target=$1
test_classes=$2
package=com.norradex.thaivocabularymaster
main=$top/src/main

mkdir -p "$test_classes/com/android/tools"

# "public static int name = 2130772012;" inside "class anim" gives
# "com.norradex.thaivocabularymaster:anim/name = 0x7f01002c".
awk -v pkg="$package" '
    /static final class/ { type = $5 }
    /public static int/ { value = $6; sub(/;/, "", value); printf "%s:%s/%s = 0x%08x\n", pkg, type, $4, value }
' "$main/java/com/norradex/thaivocabularymaster/R.java" > "$target/stable-ids.txt"

aapt2 compile --dir "$main/res" -o "$target/res-compiled.zip"
aapt2 link -o "$target/resources.apk" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --manifest "$main/AndroidManifest.xml" -A "$main/assets" \
    --stable-ids "$target/stable-ids.txt" \
    "$target/res-compiled.zip"

cat > "$test_classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.apk
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=$package
EOF
