#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that Maven copied to target/aar onto the
# class paths, and compiles and links their resources and src/main/res with Debian's aapt2 into
# target/android/resources.ap_, generating com.dallato.Activity.R and the libraries' R classes.
set -e
t=target/android
rm -rf $t && mkdir -p $t/lib target/classes target/test-classes target/generated-sources/r
libs=() packages=()
for aar in target/aar/*/*.aar; do
    d=$t/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    out=target/classes
    [[ $aar == target/aar/test/* ]] && out=target/test-classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
    if [ -d "$d/res" ]; then
        aapt2 compile -o $t/lib/$(basename "$d").zip --dir "$d/res"
        libs+=(-R $t/lib/$(basename "$d").zip)
    fi
    [ -s "$d/R.txt" ] && packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt2 compile -o $t/app.zip --dir src/main/res
aapt2 link -o $t/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --java target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" --auto-add-overlay "${libs[@]}" -R $t/app.zip
