package com.example.service;

/**
 * Empty interface visible only inside com.example.service; it declares no members.
 */
interface MyBinder {

}
