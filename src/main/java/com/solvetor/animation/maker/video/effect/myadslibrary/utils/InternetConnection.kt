package com.solvetor.animation.maker.video.effect.myadslibrary.utils

typealias InternetConnection = com.example.videcropdemo.util.InternetConnection
