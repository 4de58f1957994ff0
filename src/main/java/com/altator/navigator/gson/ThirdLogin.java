package com.altator.navigator.gson;

/**
 * Reply of thirdLogin, shaped as a mobile log-in.
 */
public class ThirdLogin extends AppUserRegisterMobile {
}
