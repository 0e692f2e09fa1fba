/*
 * Pairs a mnemonic word with a checked flag, for selectable word lists.
 */
package com.solteza.hellopay.bean;

import java.util.ArrayList;

public class Mnemonic {
    private String mnemonicName;
    private boolean isCheck;

    public Mnemonic(String mnemonicName, boolean isCheck) {
        this.mnemonicName = mnemonicName;
        this.isCheck = isCheck;
    }

    public String getMnemonicName() {
        return mnemonicName;
    }

    public void setMnemonicName(String mnemonicName) {
        this.mnemonicName = mnemonicName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
    /**
     * Builds new objects on each call, so checks made on one list never show in the next; the list
     * holds ten fixed words, hello1 to hello10, all unchecked.
     */
    public static ArrayList<Mnemonic> getMnemonicList(){
        ArrayList<Mnemonic> mnemonics = new ArrayList<>();
        mnemonics.add(new Mnemonic("hello1",false));
        mnemonics.add(new Mnemonic("hello2",false));
        mnemonics.add(new Mnemonic("hello3",false));
        mnemonics.add(new Mnemonic("hello4",false));
        mnemonics.add(new Mnemonic("hello5",false));
        mnemonics.add(new Mnemonic("hello6",false));
        mnemonics.add(new Mnemonic("hello7",false));
        mnemonics.add(new Mnemonic("hello8",false));
        mnemonics.add(new Mnemonic("hello9",false));
        mnemonics.add(new Mnemonic("hello10",false));
        return mnemonics;
    }
}
