// Stand-in for the io.rexx SDK's Keypair type (the app only names the type), written from the app's callers.
package io.rexx.crypto;

public class Keypair {
}
