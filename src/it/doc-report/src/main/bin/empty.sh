#!/bin/bash
echo "no documentation here"
