/*
 * Builds per-user string keys of the form prefix#userId, one prefix per kind; for example
 * updateKey(42) gives "update#42", so two kinds never produce the same key.
 */
package ru.mibevia.reviews.core.interact;

public class BgKey
{
    public static String updateKey(int userId)
    {
        return "update#" + userId;
    }

    public static String updatesKey(int userId)
    {
        return "updates#" + userId;
    }

    public static String reviewKey(int userId)
    {
        return "review#" + userId;
    }

    public static String reviewVoteKey(int userId)
    {
        return "reviewVote#" + userId;
    }

    public static String subscriptionKey(int userId)
    {
        return "subscription#" + userId;
    }
}
