#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aar: their classes
# go to target/classes (test-only AARs to target/test-classes), their res to aapt. Links the app's
# res and assets with Debian's aapt into target/resources.ap_, writes the R classes from the
# symbols aapt gives, and the config that tells Robolectric where the resources are.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
app=com.kdrhn.sdwre.asqez
rm -rf "$t/aar/x" "$t/generated-sources/r" "$t/r-txt"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/r-txt"

res=()
libs=()
for kind in main test; do
  dest=$t/classes
  [ "$kind" = test ] && dest=$t/test-classes
  for aar in "$t/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    x=$t/aar/x/$(basename "$aar" .aar)
    mkdir -p "$x"
    unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$dest"
    [ "$kind" = main ] || continue
    [ -d "$x/res" ] && res+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1) $x/R.txt")
    fi
  done
done

# What Debian's aapt (v1) does not read in these AARs' resources.
find "$t/aar/x" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find "$t/aar/x" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +

aapt package -f --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
  -A "$top/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$t/resources.ap_" -J "$t/r-txt" --output-text-symbols "$t/r-txt"

# R for one package: the symbols named in $2 (every one when empty), with the app's values.
write_r() {
  local dir=$t/generated-sources/r/${1//.//}
  mkdir -p "$dir"
  sort -s -k2,2 "$t/r-txt/R.txt" | awk -v pkg="$1" -v names="${2:-}" '
    BEGIN {
      if (names != "") while ((getline l < names) > 0) { split(l, f, " "); keep[f[2] " " f[3]] = 1 }
      print "package " pkg ";\n\npublic final class R {"
    }
    names != "" && !(($2 " " $3) in keep) { next }
    $2 != type { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
    {
      value = $4; for (i = 5; i <= NF; i++) value = value " " $i
      if ($1 == "int[]") value = "new int[] " value
      print "    public static final " $1 " " $3 " = " value ";"
    }
    END { if (type != "") print "  }"; print "}" }' > "$dir/R.java"
}
write_r "$app"
for lib in "${libs[@]}"; do
  write_r ${lib% *} "${lib#* }"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
