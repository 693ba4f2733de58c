/*
 * Checks a command's sender and arguments once, when constructed; callers read isValid, show
 * getReason on failure, and pass work to execute.
 */
package com.gmail.kyle.huntsman.regionjukebox.commands;

import org.bukkit.command.CommandSender;

public abstract class ConsoleCommand {
    
    private boolean valid = false;
    private String reason;

    public ConsoleCommand(CommandSender sender, String[] args) {
        // validate runs before subclass field initializers, so fields it sets must have no
        // initializer or they would be overwritten.
        this.valid = this.validate(sender, args);
    }

    public boolean isValid() {
        return this.valid;
    }

    public String getReason() {
        // Null unless validate called setReason.
        return this.reason;
    }

    protected void setReason(String reason) {
        this.reason = reason;
    }

    public void execute(Runnable runnable) {
        runnable.run();
    }

    abstract String getUsage();

    abstract boolean validate(CommandSender sender, String[] args);
}
