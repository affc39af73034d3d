#!/bin/bash
# Build + all tests from a clean clone on Debian 12 with JDK 17 and Maven (no Android SDK, no Gradle).
# The app is built against the flights API stand-in (stubs/) on this machine: api.base.url is the
# BuildConfig setting, and the tests start the stand-in on its port.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt2 > /dev/null || ! command -v unzip > /dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
mvn -B test -Dapi.base.url=http://127.0.0.1:18765 "$@"
