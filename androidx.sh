# AndroidX (AARs Maven can't resolve): classes into target/(test-)classes, resources and every R by aapt.
set -e
T=$PWD/target
A=androidx K=org.jetbrains.kotlinx
LIBS="$A.activity:activity{-compose,-ktx,}:1.11.0:aar $A.annotation:annotation-experimental:1.5.0:aar
$A.annotation:annotation-jvm:1.9.1:jar $A.arch.core:core-common:2.2.0:jar $A.arch.core:core-runtime:2.2.0:aar
$A.autofill:autofill:1.0.0:aar $A.collection:collection-{jvm,ktx}:1.5.0:jar
$A.compose.animation:animation{,-core}-android:1.8.1:aar $A.compose.foundation:foundation{,-layout}-android:1.8.1:aar
$A.compose.material3:material3-android:1.4.0:aar $A.compose.material:material-icons-core-android:1.7.8:aar
$A.compose.material:material-ripple-android:1.8.1:aar $A.compose.runtime:runtime{,-annotation,-saveable}-android:1.9.3:aar
$A.compose.runtime:runtime-annotation-jvm:1.9.3:jar $A.compose.ui:ui{,-geometry,-graphics,-text,-unit,-util}-android:1.9.3:aar
$A.concurrent:concurrent-futures:1.1.0:jar $A.core:core{-ktx,}:1.15.0:aar $A.core:core-viewtree:1.0.0:aar
$A.customview:customview-poolingcontainer:1.0.0:aar $A.datastore:datastore{,-core,-preferences}-android:1.1.7:aar
$A.datastore:datastore-{core-jvm,core-okio-jvm,preferences-core-jvm,preferences-external-protobuf,preferences-proto}:1.1.7:jar
$A.emoji2:emoji2:1.4.0:aar $A.graphics:graphics-path:1.0.1:aar $A.interpolator:interpolator:1.0.0:aar
$A.lifecycle:lifecycle-common-{java8,jvm}:2.9.4:jar $A.lifecycle:lifecycle-{livedata-core,process,viewmodel-ktx}:2.9.4:aar
$A.lifecycle:lifecycle-{runtime,runtime-compose,runtime-ktx,viewmodel,viewmodel-compose,viewmodel-savedstate}-android:2.9.4:aar
$A.navigation:navigation-{common,compose,runtime}-android:2.9.4:aar $A.profileinstaller:profileinstaller:1.4.0:aar
$A.room:room-common-jvm:2.8.4:jar $A.room:room-{ktx,runtime-android}:2.8.4:aar
$A.savedstate:savedstate{-android,-compose-android,-ktx}:1.3.3:aar $A.sqlite:sqlite{,-framework}-android:2.6.2:aar
$A.startup:startup-runtime:1.1.1:aar $A.tracing:tracing:1.2.0:aar $A.versionedparcelable:versionedparcelable:1.1.1:aar
com.google.dagger:hilt-android:2.56.2:aar com.google.guava:listenablefuture:1.0:jar com.squareup.okio:okio-jvm:3.4.0:jar
$K:atomicfu-jvm:0.27.0:jar $K:kotlinx-coroutines-{android,core-jvm}:1.10.2:jar
$K:kotlinx-serialization-{core,json}-jvm:1.9.0:jar $K:kotlinx-serialization-protobuf-jvm:1.6.3:jar
org.jetbrains:annotations:23.0.0:jar org.jspecify:jspecify:1.0.0:jar javax.inject:javax.inject:1:jar
test:$A.compose.ui:ui-test{,-junit4}-android:1.9.3:aar test:$A.test.espresso:espresso-core:3.5.0:aar
test:$A.test.espresso:espresso-idling-resource:3.7.0:aar test:$A.test.ext:junit:1.1.5:aar
test:$A.test.services:storage:1.4.2:aar test:$A.test:{annotation:1.0.1,core:1.5.0,monitor:1.8.0,runner:1.5.0}:aar
test:com.squareup:javawriter:2.1.1:jar test:org.hamcrest:hamcrest-library:1.3:jar
test:$K:kotlinx-coroutines-test-jvm:1.8.1:jar"
if [ ! -f $T/androidx.done ]; then
mkdir -p $T/libs $T/gen $T/classes $T/test-classes
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
  for l in $(eval echo $LIBS); do
    s=compile; case $l in test:*) s=test; l=${l#test:};; esac
    IFS=: read g a v t <<< "$l"
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><scope>$s</scope>
<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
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
