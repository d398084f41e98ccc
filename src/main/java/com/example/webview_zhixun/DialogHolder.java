package com.example.webview_zhixun;

public class DialogHolder {
}
