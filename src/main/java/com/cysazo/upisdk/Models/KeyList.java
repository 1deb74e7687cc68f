package com.cysazo.upisdk.Models;

public class KeyList {
}
