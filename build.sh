#!/bin/bash
# Unpacks the AARs, makes R.java and the resource APK with aapt, then runs Maven.
set -e
cd "$(dirname "$0")"
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
mkdir -p target/classes target/gen
res=() pkgs=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] || continue
  find "$dir/res" -name values.xml -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
  res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.ap_
mvn "$@"
