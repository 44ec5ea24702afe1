set -e
cd target
mkdir -p aar gen classes/com/android/tools
for aar in $(grep -o '/[^,]*\.aar' <<< "$1"); do unzip -qo $aar -d aar/$((n++)); done
for jar in aar/*/classes.jar; do unzip -qo $jar -d classes; done
aapt package -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' aar/*/res) -J gen \
  -F app.ap_ -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(grep -ho 'package="[^"]*' aar/*/AndroidManifest.xml | cut -c10- | paste -sd:)
echo android_resource_apk=$PWD/app.ap_ > classes/com/android/tools/test_config.properties
