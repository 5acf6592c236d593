#!/bin/bash
#/**
#* Prints a greeting.
#* @param name who to greet
#*/
function greet() {
    echo "Hello $1"
}
