#!/usr/bin/env bash
# Starts the app here: the stub server (stubs/server) on the base URL's port, then StartActivity
# under Robolectric, which agrees to the privacy dialog, follows the splash to MainActivity and
# prints each screen it reaches.
cd "$(dirname "$0")"
java stubs/server/StubServer.java 8765 &
server=$!
trap 'kill $server' EXIT
mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false | grep -E '^(==|  )|Tests run:|BUILD'
