#!/bin/bash
set -e
cd target
s=
p=
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && s="$s -S $d/res"
  p=$p:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
mkdir -p r
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $s -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${p#:} -J r -F res.apk
javac -d classes $(find r -name R.java)
