package com.altator.navigator.gson;

/**
 * Reply of v20thirdSignin, shaped as a mobile log-in.
 */
public class ThirdSignin extends AppUserRegisterMobile {
}
