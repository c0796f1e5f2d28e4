#!/bin/bash
# Unpacks the AARs that dependency:copy-dependencies put in target/aars (classes into target/classes,
# res/ kept), then runs aapt to make R.java for the app, its modules and the AARs, and writes the
# config that Robolectric reads to find the resources and the manifest.
set -e
target=${1:-target}
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
target=$(cd "$target" && pwd)
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true)
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && packages+=("$pkg")
done
packages+=(hik.business.hi.portal hik.common.os.auth hik.business.os.HikcentralMobile
  hik.business.os.HikcentralMobile.core hik.common.os.hikcentral.widget hik.business.os.alarmlog
  hik.business.os.alarmlog.common hik.common.os.acsintegratemoudle)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -A "$base/src/main/assets" -F "$target/hikcentralmobile.ap_" -J "$target/generated-sources/r" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/hikcentralmobile.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.hikvision.hikcentralmobile
PROPS
