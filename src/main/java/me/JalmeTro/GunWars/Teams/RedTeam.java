package me.JalmeTro.GunWars.Teams;

/**
 * Declares an empty type, with no members beyond the default constructor.
 */
public class RedTeam {
}
