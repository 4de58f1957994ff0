package com.altator.navigator.gson;

/**
 * Reply of userBindDevice: the user's devices after the bind.
 */
public class UserBindDevice extends GetAppUserDevices {
}
