package com.lornelin.chat

/**
 * Represents a command that can be executed with chat message data.
 */
sealed class ChatCommand {
    /**
     * Executes the command with the provided chat message data.
     *
     * @param message The chat message data associated with the command.
     */
    abstract fun execute(message: ChatMessageData)

    /**
     * A default implementation of ChatCommand.
     */
    abstract class DefaultChatCommand : ChatCommand()
}
