#!/bin/bash
#/**
#* Deploys the application to one environment.
#*/
## deploy.sh: deploy helpers

#/**
#* Where the build is copied to.
#* @since 1.0
#*/
TARGET_DIR=/opt/app

#/**
#* Copies the build to TARGET_DIR.
#* Second line of the description.
#*
#* @param env the environment to deploy to
#* @return 0 on success
#*/
function deploy() {
    cp -r build "$TARGET_DIR/$1"
}
