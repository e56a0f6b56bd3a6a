// Stands in for the PermissionsEx plug-in: the event it fires when a user or group changes.
package ru.tehkode.permissions.events;

import lombok.Value;

@Value
public class PermissionEntityEvent {
    Entity entity;

    @Value
    public static class Entity {
        String name;
    }
}
