#!/bin/bash
# 解开 AAR（android.support 改名 androidx），aapt 生成 R。$1：jarjar 类路径
set -e
T=$PWD/target
rm -rf $T/aar $T/gen && mkdir -p $T/aar $T/gen $T/classes/com/android/tools
s=android.support
printf "rule $s.%s\n" "annotation.** androidx.annotation.@1" "v4.util.* androidx.collection.@1" "v4.view.* androidx.core.view.@1" \
  "v4.content.* androidx.core.content.@1" "v4.widget.* androidx.core.widget.@1" "v7.widget.* androidx.recyclerview.widget.@1" \
  "design.widget.AppBarLayout*Listener java.util.EventListener" > $T/aar/rules
res=() pkgs=()
for a in $T/dependency/*.aar; do
    d=$T/aar/$(basename $a .aar) && unzip -qo $a -d $d
    pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
    [ -d $d/res ] && res+=(-S $d/res)
    j=$d/classes.jar
    if unzip -p $j | grep -aq android/support/ && ! unzip -p $j | grep -aq androidx/; then
        java -cp "$1" org.pantsbuild.jarjar.Main process $T/aar/rules $j $d/r.jar && j=$d/r.jar
    fi
    unzip -qo $j -d $T/classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}")
javac -d $T/classes $(find $T/gen -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=cc.dm_video\n' \
  $PWD/src/main/AndroidManifest.xml $T/res.apk > $T/classes/com/android/tools/test_config.properties
