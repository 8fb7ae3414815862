package com.lornelin.chat

/**
 * Registry for managing chat events and commands.
 * This interface defines methods for registering and unregistering chat event listeners and commands.
 */
interface ChatEventRegistry {
    /**
     * Creates a new chat event listener with the provided event handler function.
     *
     * @param onChatEvent Lambda function that will be called when a chat event is received.
     * @return A ChatEventListener instance that can be registered with the registry.
     */
    fun createListener(onChatEvent: (ChatEvent) -> Unit): ChatEventListener

    /**
     * Registers a chat event listener to receive chat events.
     *
     * @param listener The ChatEventListener instance to be registered.
     */
    fun registerListener(listener: ChatEventListener)

    /**
     * Unregisters a previously registered chat event listener.
     *
     * @param listener The ChatEventListener instance to be removed from the registry.
     */
    fun unregisterListener(listener: ChatEventListener)

    /**
     * Creates a new chat command that can be executed on chat messages.
     *
     * @param onMessage Lambda function that will be called with the chat message data.
     * @return A ChatCommand instance that can be registered with the registry.
     */
    fun createCommand(onMessage: (ChatMessageData) -> Unit): ChatCommand

    /**
     * Registers a chat command to be executed on chat messages.
     *
     * @param command The ChatCommand instance to be registered.
     */
    fun registerCommand(command: ChatCommand)

    /**
     * Unregisters a previously registered chat command.
     *
     * @param command The ChatCommand instance to be removed from the registry.
     */
    fun unregisterCommand(command: ChatCommand)
}
