<%-- The e-mailed link to a new password (link-esqueceu-senha + token): shows the token page, keeping the token parameter --%>
<jsp:forward page="/app/senha/nova.jsp"/>
