package xyz.dortavo.api.entity;

/**
 * A person found by people/search: the same fields as a credit, so the search tabs show it with
 * the credits views.
 */
public class PersonEntity extends CreditsEntity
{
    public PersonEntity()
    {
    }
}
