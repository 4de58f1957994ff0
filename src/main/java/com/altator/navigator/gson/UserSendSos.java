package com.altator.navigator.gson;

/**
 * Reply of v20userSendSos. No caller reads a field of it yet.
 */
public class UserSendSos {
}
