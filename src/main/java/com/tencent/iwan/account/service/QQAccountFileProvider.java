package com.tencent.iwan.account.service;

import androidx.core.content.FileProvider;

/**
 * QQ登陆服务，需要配置provider
 */
public class QQAccountFileProvider extends FileProvider {
}
