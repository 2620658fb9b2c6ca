// Stand-in for Brigadier's CommandSyntaxException: a command input or source that does not fit.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
