package helper.library.base.network

typealias NetworkChecker = com.example.videcropdemo.utils.NetworkChecker
