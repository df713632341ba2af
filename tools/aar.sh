#!/bin/bash
# 构建用：解开 target/dependency 下的 AAR 并放进 target/classes（用 android.support 编译的改成 androidx 名），
# 再用 aapt 生成 R 和资源包，写出 Robolectric 的 test_config.properties
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf $T/aar $T/gen && mkdir -p $T/aar $T/gen $T/classes/com/android/tools
s=android.support
printf 'rule %s\n' "$s.annotation.** androidx.annotation.@1" "$s.v4.util.* androidx.collection.@1" \
  "$s.v4.view.ViewPager* androidx.viewpager.widget.ViewPager@1" "$s.v4.view.PagerAdapter* androidx.viewpager.widget.PagerAdapter@1" \
  "$s.v4.view.* androidx.core.view.@1" "$s.v4.content.* androidx.core.content.@1" "$s.v4.widget.* androidx.core.widget.@1" \
  "$s.v4.app.* androidx.fragment.app.@1" "$s.v7.widget.* androidx.recyclerview.widget.@1" \
  "$s.design.widget.CoordinatorLayout* androidx.coordinatorlayout.widget.CoordinatorLayout@1" \
  "$s.design.widget.AppBarLayout*Listener java.util.EventListener" "$s.design.widget.* com.google.android.material.appbar.@1" > $T/aar/rules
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
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=cc.dm_video\n' \
  $PWD/src/main/AndroidManifest.xml $T/res.apk > $T/classes/com/android/tools/test_config.properties
