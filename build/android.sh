#!/usr/bin/env bash
# Android steps that Maven has no plugin for here (run by exec-maven-plugin in generate-sources):
# unpacks each resolved AAR, merges its classes into target/classes, compiles the resources with
# Debian's aapt into com.norvovia.R, the libraries' R classes and target/resources.ap_, and tells
# Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf "$T/aars" "$GEN"
mkdir -p "$T/aars" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
res_args=()
packages=()
IFS=":" read -r -a aars < "$T/aars.txt" || true  # the file ends with no newline
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  dir=$T/aars/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 reads resources written for aapt2 once these three are rewritten
    find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      s/<id name=/<item type="id" name=/g;
      s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g;
      s/"\@id\//"\@+id\//g;'
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=':'; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$GEN" -F "$T/resources.ap_"
# javadoc stripped: aapt writes a lot of it and javac reads it slowly
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs'
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.norvovia
PROPS
