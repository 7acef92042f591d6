#!/usr/bin/env bash
# Makes what points the app's host names at the replacement server (stubs/stubserver) in tests and runs:
# target/stubserver/server.p12 (its key, certificate with a SAN for every name), truststore.p12 (that
# certificate; password changeit for both) and hosts (every name -> this machine, for -Djdk.net.hosts.file).
# Run by Maven (exec-maven-plugin) in generate-test-resources, from the project folder.
set -euo pipefail
d=target/stubserver
names="www.instagram.com instagram.com i.instagram.com scontent.cdninstagram.com www.facebook.com m.facebook.com facebook.com video.xx.fbcdn.net ads.example.com"
mkdir -p $d
if [ "$(cat $d/names 2>/dev/null)" != "$names" ]; then
  rm -f $d/server.p12 $d/truststore.p12
  san=$(printf 'dns:%s,' $names)
  keytool -genkeypair -keystore $d/server.p12 -storetype PKCS12 -storepass changeit -alias server -keyalg RSA \
    -keysize 2048 -validity 3650 -dname CN=stubserver -ext "SAN=${san%,}"
  keytool -exportcert -rfc -keystore $d/server.p12 -storepass changeit -alias server -file $d/server.crt
  keytool -importcert -noprompt -keystore $d/truststore.p12 -storetype PKCS12 -storepass changeit -alias server \
    -file $d/server.crt
  echo "$names" > $d/names
fi
{ echo "127.0.0.1 localhost $HOSTNAME"; for n in $names; do echo "127.0.0.1 $n"; done; } > $d/hosts
