package com.altator.navigator.gson;

/**
 * Reply of driverBindDevice: the user's devices after the bind.
 */
public class DriverBindDevice extends GetAppUserDevices {
}
