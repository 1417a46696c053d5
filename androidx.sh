# Fetches the AndroidX libraries (Maven can't resolve their AARs), unpacks their classes into
# target/classes (test-scope ones into target/test-classes) and builds resources and every R with aapt.
set -e
T=$PWD/target
C=androidx.compose
LIBS="androidx.activity:activity{-compose,-ktx,}:1.11.0:aar androidx.annotation:annotation-experimental:1.5.0:aar
androidx.annotation:annotation-jvm:1.9.1:jar androidx.arch.core:core-common:2.2.0:jar androidx.arch.core:core-runtime:2.2.0:aar
androidx.autofill:autofill:1.0.0:aar androidx.collection:collection-{jvm,ktx}:1.5.0:jar
$C.animation:animation{,-core}-android:1.8.1:aar $C.foundation:foundation{,-layout}-android:1.8.1:aar
$C.material3:material3-android:1.4.0:aar $C.material:material-icons-core-android:1.7.8:aar
$C.material:material-ripple-android:1.8.1:aar $C.runtime:runtime{,-annotation,-saveable}-android:1.9.3:aar
$C.runtime:runtime-annotation-jvm:1.9.3:jar $C.ui:ui{,-geometry,-graphics,-text,-unit,-util}-android:1.9.3:aar
androidx.concurrent:concurrent-futures:1.1.0:jar androidx.core:core{-ktx,}:1.15.0:aar androidx.core:core-viewtree:1.0.0:aar
androidx.customview:customview-poolingcontainer:1.0.0:aar androidx.datastore:datastore{,-core,-preferences}-android:1.1.7:aar
androidx.datastore:datastore-{core-jvm,core-okio-jvm,preferences-core-jvm,preferences-external-protobuf,preferences-proto}:1.1.7:jar
androidx.emoji2:emoji2:1.4.0:aar androidx.graphics:graphics-path:1.0.1:aar androidx.interpolator:interpolator:1.0.0:aar
androidx.lifecycle:lifecycle-common-{java8,jvm}:2.9.4:jar androidx.lifecycle:lifecycle-{livedata-core,process,viewmodel-ktx}:2.9.4:aar
androidx.lifecycle:lifecycle-{runtime,runtime-compose,runtime-ktx,viewmodel,viewmodel-compose,viewmodel-savedstate}-android:2.9.4:aar
androidx.navigation:navigation-{common,compose,runtime}-android:2.9.4:aar androidx.profileinstaller:profileinstaller:1.4.0:aar
androidx.room:room-common-jvm:2.8.4:jar androidx.room:room-{ktx,runtime-android}:2.8.4:aar
androidx.savedstate:savedstate{-android,-compose-android,-ktx}:1.3.3:aar androidx.sqlite:sqlite{,-framework}-android:2.6.2:aar
androidx.startup:startup-runtime:1.1.1:aar androidx.tracing:tracing:1.2.0:aar androidx.versionedparcelable:versionedparcelable:1.1.1:aar
com.google.dagger:hilt-android:2.56.2:aar com.google.guava:listenablefuture:1.0:jar com.squareup.okio:okio-jvm:3.4.0:jar
org.jetbrains.kotlinx:atomicfu-jvm:0.27.0:jar org.jetbrains.kotlinx:kotlinx-coroutines-{android,core-jvm}:1.10.2:jar
org.jetbrains.kotlinx:kotlinx-serialization-{core,json}-jvm:1.9.0:jar org.jetbrains.kotlinx:kotlinx-serialization-protobuf-jvm:1.6.3:jar
org.jetbrains:annotations:23.0.0:jar org.jspecify:jspecify:1.0.0:jar javax.inject:javax.inject:1:jar
test:$C.ui:ui-test{,-junit4}-android:1.9.3:aar test:androidx.test.espresso:espresso-core:3.5.0:aar
test:androidx.test.espresso:espresso-idling-resource:3.7.0:aar test:androidx.test.ext:junit:1.1.5:aar
test:androidx.test.services:storage:1.4.2:aar test:androidx.test:{annotation:1.0.1,core:1.5.0,monitor:1.8.0,runner:1.5.0}:aar
test:com.squareup:javawriter:2.1.1:jar test:org.hamcrest:hamcrest-library:1.3:jar
test:org.jetbrains.kotlinx:kotlinx-coroutines-test-jvm:1.8.1:jar"
if [ ! -f $T/androidx.done ]; then
mkdir -p $T/libs $T/gen $T/classes $T/test-classes
{
  echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>x</groupId><artifactId>libs</artifactId><version>1</version><dependencies>'
  for l in $(eval echo $LIBS); do
    s=compile; case $l in test:*) s=test; l=${l#test:};; esac
    IFS=: read g a v t <<< "$l"
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><scope>$s</scope>"
    echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
  done
  echo '</dependencies></project>'
} > $T/libs/pom.xml
mvn -q -B -f $T/libs/pom.xml dependency:copy-dependencies -Dmdep.useSubDirectoryPerScope=true -DoutputDirectory=$T/libs
for f in $T/libs/*/*; do
  case $f in */pom.xml) continue;; esac
  out=$T/classes; case $f in $T/libs/test/*) out=$T/test-classes;; esac
  jar=$f
  if [[ $f == *.aar ]]; then
    d=${f%.aar}; rm -rf $d; unzip -q -o $f -d $d; jar=$d/classes.jar
    [ -d $d/res ] && find $d/res -path '*/values*/*.xml' |
      xargs -r sed -i -E '/android:lStar/d; s#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
  fi
  [ -f $jar ] && unzip -qq -o $jar -d $out -x 'META-INF/versions/*' '*module-info.class'
done
touch $T/androidx.done
fi
# Resources and R again whenever the manifest or the assets change.
[ -f $T/resources.ap_ ] && [ -z "$(find src/main/AndroidManifest.xml src/main/assets -newer $T/resources.ap_)" ] && exit 0
RES=() PKGS=()
for d in $T/libs/*/*/; do
  [ -d $d/res ] && RES+=(-S $d/res)
  [ -s $d/R.txt ] && PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/gen \
  --extra-packages $(IFS=:; echo "${PKGS[*]}")
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
