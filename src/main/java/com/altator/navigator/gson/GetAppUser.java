package com.altator.navigator.gson;

/**
 * Reply of getAppUser and updateUser (the profile). No caller reads a field of it yet.
 */
public class GetAppUser {
}
