#!/usr/bin/env bash
# Starts the app: the server stand-in on 127.0.0.1:8080, then the launcher activity under
# Robolectric against it, which prints the screen it reaches. An argument is the URL that the
# splash answers instead of "no".
cd "$(dirname "$0")"
java stubs/server/PinupServer.java 8080 ${1:+"$1"} &
trap "kill $!" EXIT
until (exec 3<>/dev/tcp/127.0.0.1/8080) 2>/dev/null; do sleep 0.2; done
mvn -B -q test -Dtest=Launcher -Dpinup.server=http://127.0.0.1:8080/
