package com.altator.navigator.service;

/**
 * Empty interface visible only inside com.altator.navigator.service; it declares no members.
 */
interface MyBinder {

}
