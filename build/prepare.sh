#!/usr/bin/env bash
# Run by Maven (generate-sources). Copies src/main/java and the stand-ins of stubs/android that the app
# compiles against into target/src-in, and the tests with the stand-in servers and hosts (src/test/java,
# stubs/server, stubs/host) into target/test-in, less build/excludes.txt; both the Kotlin and the Java
# compiler read these; puts each AAR's classes on the class path;
# links the app's and the AARs' resources with Debian's aapt into R classes and a resource APK;
# writes the test_config.properties that points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=${OUT:-target}
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/src-in" "$out/test-in"
mkdir -p "$out/src-in" "$out/test-in"
for dir in src/main/java stubs/android; do [ -d $dir ] && cp -r $dir/. "$out/src-in"; done
for dir in src/test/java stubs/server stubs/host; do [ -d $dir ] && cp -r $dir/. "$out/test-in"; done
while read -r pattern; do
  case "$pattern" in ''|'#'*) continue ;; esac
  (cd "$out/src-in" && rm -f $pattern; cd "../test-in" && rm -f $pattern)
done < "${EXCLUDES:-build/excludes.txt}"

mkdir -p "$out/classes" "$out/res" "$out/aar"
resdirs=()
packages=()
for file in "$out"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar="$out/aar/$name"
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  if [ ! -f "$aar/.unpacked" ]; then
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$out/classes" 2>/dev/null || [ $? = 11 ]; }
      # Kotlin finds the top-level functions of a library through its META-INF/*.kotlin_module.
      [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$out/classes" 2>/dev/null || [ $? = 11 ]; }
    done
    touch "$aar/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # The three rewrites aapt 1 needs: <id name>, format on android: attrs, forward @id refs.
    if [ ! -d "$out/res/$name" ]; then
      cp -r "$aar/res" "$out/res/$name"
      find "$out/res/$name" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' {} +
      find "$out/res/$name" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    resdirs+=(-S "$out/res/$name")
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'air.com.soldelin.staemme' | paste -sd: -)
mkdir -p "$out/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$out/assets"
# Stand-in assets the first commit does not ship (the map's pictures).
[ -d stubs/android/assets ] && cp -r stubs/android/assets/. "$out/assets"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A "$out/assets" \
  -I "$framework" -J "$out/src-in" --extra-packages "$extra" -F "$out/resources.ap_"

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_merged_assets=$(cd "$out" && pwd)/assets
android_custom_package=air.com.soldelin.staemme
EOF
