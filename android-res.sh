#!/bin/bash
# Android libraries and resources without the Android SDK; run by Maven (exec-maven-plugin) in generate-sources.
# Needs Debian's aapt2 + framework-res.apk (apt-get install aapt android-framework-res) and unzip.
# In:  target/aar/*.aar, target/aar/test/*.aar (copied by maven-dependency-plugin), src/main/{AndroidManifest.xml,res,assets}
# Out: target/classes, target/test-classes   <- classes.jar of every AAR (so they are on Maven's class paths)
#      target/generated-sources/r/**/R.java   <- app package + every library package that has resources
#      target/resources.ap_                    <- binary resources APK, and the properties file that points Robolectric at it:
#      target/test-classes/com/android/tools/test_config.properties
#      target/generated-sources/r/<app package>/BuildConfig.java  <- from the arguments: version name, API base URL, debug flag
set -euo pipefail; shopt -s nullglob
cd "$(dirname "$0")"
VERSION=${1:-1.0} API_BASE_URL=${2:-https://flights.example} DEBUG=${3:-false}
T=$PWD/target A=$PWD/target/aapt FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$T/generated-sources/r" && mkdir -p "$A" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1; }
unjar() { unzip -p "$1" classes.jar > "$A/classes.jar" && unzip -qo "$A/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'; }
for aar in "$T"/aar/test/*.aar; do unjar "$aar" "$T/test-classes"; done
libs=() pkgs=()
for aar in "$T"/aar/*.aar; do
  unjar "$aar" "$T/classes"
  n=$(basename "$aar" .aar)
  unzip -qo "$aar" 'res/*' -d "$A/$n" 2> /dev/null || continue   # no resources
  # framework-res.apk is API 29: androidx.core's styleable names android:lStar (API 31). A local attr named
  # android_lStar keeps the R field (R.styleable.ColorStateListItem_android_lStar) that core's code reads.
  find "$A/$n/res" -path '*/values*/*.xml' -exec sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +
  aapt2 compile --dir "$A/$n/res" -o "$A/$n.zip"
  libs+=(-R "$A/$n.zip")
  pkgs+=("$(unzip -p "$aar" AndroidManifest.xml | pkg)")
done
aapt2 compile --dir src/main/res -o "$A/app.zip"
# --stable-ids keeps the ids of ic_stat_airplanemodeactive and androidx_startup at the numbers the code first named them by (src/main/stable-ids.txt)
aapt2 link --stable-ids src/main/stable-ids.txt -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml $([ -d src/main/assets ] && echo -A src/main/assets) \
  --auto-add-overlay "${libs[@]}" -R "$A/app.zip" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg < src/main/AndroidManifest.xml)
PROPS
APP=$(pkg < src/main/AndroidManifest.xml)
mkdir -p "$T/generated-sources/r/${APP//.//}"
cat > "$T/generated-sources/r/${APP//.//}/BuildConfig.java" <<JAVA
package $APP;

public final class BuildConfig {
    public static final boolean DEBUG = $DEBUG;
    public static final String APPLICATION_ID = "$APP";
    public static final String VERSION_NAME = "$VERSION";
    /** The flights API server (Maven property api.base.url). */
    public static final String API_BASE_URL = "$API_BASE_URL";
}
JAVA
