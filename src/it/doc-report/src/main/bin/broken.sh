#!/bin/bash
#*/
function broken() {
    true
}
