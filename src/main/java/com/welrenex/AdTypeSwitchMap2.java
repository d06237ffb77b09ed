package com.welrenex;
